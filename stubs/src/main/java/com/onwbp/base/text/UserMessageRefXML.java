// Stand-in for the host's UserMessageRefXML: only the members this module calls.
package com.onwbp.base.text;

public interface UserMessageRefXML
{
}
