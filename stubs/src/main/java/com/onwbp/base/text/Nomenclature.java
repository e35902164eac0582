// Stand-in for the host's Nomenclature: only the members this module calls.
package com.onwbp.base.text;

public class Nomenclature<T>
{
}
