// Stand-in for the host's UserMessageRef: only the members this module calls.
package com.onwbp.base.text;

public class UserMessageRef implements com.onwbp.base.text.UserMessage
{
}
