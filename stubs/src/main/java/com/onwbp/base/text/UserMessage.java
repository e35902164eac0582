// Stand-in for the host's UserMessage: only the members this module calls.
package com.onwbp.base.text;

public interface UserMessage extends com.onwbp.base.text.UserMessageRefXML
{
}
