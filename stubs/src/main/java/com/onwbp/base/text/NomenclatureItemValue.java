// Stand-in for the host's NomenclatureItemValue: only the members this module calls.
package com.onwbp.base.text;

public class NomenclatureItemValue<T>
{
}
