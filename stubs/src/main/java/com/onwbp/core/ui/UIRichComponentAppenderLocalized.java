// Stand-in for the host's UIRichComponentAppenderLocalized: only the members this module calls.
package com.onwbp.core.ui;

public class UIRichComponentAppenderLocalized extends com.onwbp.core.ui.UIRichComponentAppender
{
}
