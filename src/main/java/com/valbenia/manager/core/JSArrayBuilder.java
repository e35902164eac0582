/*
 * Collects strings, raw snippets and nested builders in insertion order and renders them as a
 * JavaScript array literal. build recurses into nested object and array builders, so a whole tree
 * of builders becomes one string. For example, add("a").add(new JSObjectBuilder().add("k",
 * true)).addSafe("x") builds ["a",{"k":true},x].
 */
package com.valbenia.manager.core;

import org.apache.commons.text.StringEscapeUtils;

import java.util.ArrayList;
import java.util.List;

public final class JSArrayBuilder
{

  private final List<Object> values;

  public JSArrayBuilder()
  {
    this.values = new ArrayList<>();
  }

  public final String build()
  {
    final StringBuilder sb = new StringBuilder("[");
    for(int i = 0; i < this.values.size(); i++)
    {
      if(i > 0)
      {
        sb.append(",");
      }

      String value = null;
      if(this.values.get(i) instanceof String)
      {
        // Plain strings are quoted and escaped for script, so a"b is written as "a\"b".
        value = "\"" + StringEscapeUtils.escapeEcmaScript((String)this.values.get(i)) + "\"";
      }
      else if(this.values.get(i) instanceof JSSafeString)
      {
        value = ((JSSafeString)this.values.get(i)).getValue();
      }
      else if(this.values.get(i) instanceof JSObjectBuilder)
      {
        value = ((JSObjectBuilder)this.values.get(i)).build();
      }
      else if(this.values.get(i) instanceof JSArrayBuilder)
      {
        value = ((JSArrayBuilder)this.values.get(i)).build();
      }
      // With assertions disabled, an entry that matches no branch, such as a null string, falls
      // through and String.format writes it as null.
      assert value != null;

      sb.append(String.format("%s", value));
    }
    sb.append("]");
    return sb.toString();
  }

  public final JSArrayBuilder add(final String value)
  {
    this.values.add(value);
    return this;
  }

  public final JSArrayBuilder add(final JSObjectBuilder objectBuilder)
  {
    this.values.add(objectBuilder);
    return this;
  }

  public final JSArrayBuilder add(final JSArrayBuilder arrayBuilder)
  {
    this.values.add(arrayBuilder);
    return this;
  }

  /**
   * The wrapper makes build write the text exactly as given, with no quotes or escaping.
   */
  public final JSArrayBuilder addSafe(final String value)
  {
    this.values.add(new JSSafeString(value));
    return this;
  }
}
