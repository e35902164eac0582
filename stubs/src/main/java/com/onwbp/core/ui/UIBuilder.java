// Stand-in for the host's UIBuilder: only the members this module calls.
package com.onwbp.core.ui;

public class UIBuilder extends com.onwbp.core.session.AbstractBuilder
{
}
