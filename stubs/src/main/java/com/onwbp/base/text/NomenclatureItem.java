// Stand-in for the host's NomenclatureItem: only the members this module calls.
package com.onwbp.base.text;

public class NomenclatureItem<T>
{
}
