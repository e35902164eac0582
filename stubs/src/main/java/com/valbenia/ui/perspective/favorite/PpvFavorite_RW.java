// Stand-in for the host's PpvFavorite_RW: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

public class PpvFavorite_RW
{
}
