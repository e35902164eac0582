// Stand-in for the host's UIRichComponentAppender: only the members this module calls.
package com.onwbp.core.ui;

public class UIRichComponentAppender
{
}
