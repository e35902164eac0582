// Stand-in for the host's JsonDataBuilder: only the members this module calls.
package com.onwbp.core.ui.json;

public class JsonDataBuilder
{
}
