// Stand-in for the host's HomeSpecs: only the members this module calls.
package com.valbenia.instance;

public class HomeSpecs
{
}
