// Stand-in for the host's UIHttpResponse: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIHttpResponse
{
}
