/*
 * Builds a JavaScript object literal from key/value pairs. Values may be strings, raw snippets,
 * booleans, longs, variable names or nested builders. Each add call stores one entry and, except
 * for the long overload, returns the builder for chaining. build renders every entry in turn,
 * recursing into nested builders, and returns one string.
 */
package com.valbenia.manager.core;

import org.apache.commons.text.StringEscapeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JSObjectBuilder
{

  private final Map<String, Object> values;

  public JSObjectBuilder()
  {
    // A LinkedHashMap keeps first-insertion order. Re-adding a key replaces its value but keeps
    // its original position, so add("a","1").add("b","2").add("a","3") builds {"a":"3","b":"2"}.
    this.values = new LinkedHashMap<>();
  }

  public final String build()
  {
    final StringBuilder sb = new StringBuilder("{");
    int count = 0;
    for(final String key : this.values.keySet())
    {
      if((count++) > 0)
      {
        sb.append(",");
      }

      String value = null;
      if(this.values.get(key) instanceof String)
      {
        value = "\"" + StringEscapeUtils.escapeEcmaScript((String)this.values.get(key)) + "\"";
      }
      else if(this.values.get(key) instanceof JSSafeString)
      {
        value = ((JSSafeString)this.values.get(key)).getValue();
      }
      else if(this.values.get(key) instanceof Boolean)
      {
        value = ((Boolean)this.values.get(key)).toString();
      }
      else if(this.values.get(key) instanceof Long)
      {
        value = ((Long)this.values.get(key)).toString();
      }
      else if(this.values.get(key) instanceof VariableName)
      {
        // Variable names are written bare, so the script reads the value as a reference to a
        // variable rather than as text.
        value = ((VariableName)this.values.get(key)).getName();
      }
      else if(this.values.get(key) instanceof JSObjectBuilder)
      {
        value = ((JSObjectBuilder)this.values.get(key)).build();
      }
      else if(this.values.get(key) instanceof JSArrayBuilder)
      {
        value = ((JSArrayBuilder)this.values.get(key)).build();
      }
      // With assertions disabled, a null string value matches no branch and is written as null.
      assert value != null;

      // Every key is quoted and escaped, while the value is already formatted. For example, key k
      // with boolean true gives "k":true.
      sb.append(String.format("\"%s\":%s", StringEscapeUtils.escapeEcmaScript(key), value));
    }
    sb.append("}");
    return sb.toString();
  }

  public final JSObjectBuilder addVariable(final String key, final String name)
  {
    this.values.put(key, new VariableName(name));
    return this;
  }

  public final JSObjectBuilder add(final String key, final String value)
  {
    this.values.put(key, value);
    return this;
  }

  public final JSObjectBuilder add(final String key, final JSObjectBuilder value)
  {
    this.values.put(key, value);
    return this;
  }

  public final JSObjectBuilder add(final String key, final JSArrayBuilder value)
  {
    this.values.put(key, value);
    return this;
  }

  public final JSObjectBuilder add(final String key, final boolean value)
  {
    this.values.put(key, value);
    return this;
  }

  public final JSObjectBuilder addSafe(final String key, final String value)
  {
    this.values.put(key, new JSSafeString(value));
    return this;
  }

  /**
   * Returns nothing, so unlike the other adders it cannot be chained.
   */
  public final void add(final String key, final long value)
  {
    this.values.put(key, value);
  }

  /**
   * Marks a value to be emitted as an unquoted identifier instead of a quoted string.
   */
  private static final class VariableName
  {

    private final String name;

    VariableName(final String name)
    {
      this.name = name;
    }

    public final String getName()
    {
      return this.name;
    }
  }
}
