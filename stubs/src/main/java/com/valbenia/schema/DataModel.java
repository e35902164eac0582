// Stand-in for the host's DataModel: only the members this module calls.
package com.valbenia.schema;

public class DataModel
{
}
