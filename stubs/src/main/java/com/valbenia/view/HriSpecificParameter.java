// Stand-in for the host's HriSpecificParameter: only the members this module calls.
package com.valbenia.view;

public class HriSpecificParameter
{
}
