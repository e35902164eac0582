// Stand-in for the host's UIUserAvatar: only the members this module calls.
package com.valbenia.service.directory;

public class UIUserAvatar
{
}
