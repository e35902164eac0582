// Stand-in for the host's DefaultViewProperties: only the members this module calls.
package com.onwbp.base.schema.view;

public class DefaultViewProperties
{
}
