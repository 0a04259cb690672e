// Stand-in for AndEngine's Text entity: only the type that SubmitActivity declares a field of.
// The engine stand-in replaces this file with its full Text.
package org.anddev.andengine.entity.text;

public class Text
{
}
