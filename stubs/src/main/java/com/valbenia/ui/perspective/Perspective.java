// Stand-in for the host's Perspective: only the members this module calls.
package com.valbenia.ui.perspective;

public class Perspective
{
}
