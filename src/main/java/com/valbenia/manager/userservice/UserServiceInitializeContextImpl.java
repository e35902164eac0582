/*
 * Extends the event context with access to the request's entity selection and a way to add tags to
 * the page header. addHeaderTag turns a tag name, its attributes and optional content into markup,
 * then hands the string to the service instance held by the request context.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.internal.UserServiceInitializeContextInternal;

import java.util.Map;

final class UserServiceInitializeContextImpl<S extends EntitySelection> extends UserServiceEventContextImpl<S> implements UserServiceInitializeContext<S>, UserServiceInitializeContextInternal
{
  UserServiceInitializeContextImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }
  @Override
  public S getEntitySelection()
  {
    return this.getRequestInternalContext().getEntitySelection();
  }
  @Override
  public void addHeaderTag(String tagName, Map<String, String> attributes)
  {
    this.addHeaderTag(tagName, attributes, null);
  }
  @Override
  public void addHeaderTag(String tagName, Map<String, String> attributes, String content)
  {
    StringBuilder sb = new StringBuilder("<");
    sb.append(tagName);
    if (attributes != null)
    {
      // Each value is escaped for use inside double quotes. Attributes appear in the map's
      // iteration order, and a null map yields a tag with no attributes.
      attributes.forEach((attributeName, attributeValue) -> {
        sb.append(" ");
        sb.append(attributeName);
        sb.append("=\"");
        sb.append(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(attributeValue));
        sb.append("\"");
      });
    }
    // Null content gives a self-closing tag, so tag meta with no content becomes <meta .../>. Any
    // non-null content, even an empty string, gives an opening and a closing tag around it.
    if (content == null) sb.append("/>");
    else 
    {
      sb.append(">");
      sb.append(content);
      sb.append("</").append(tagName).append(">");
    }
    this.getRequestInternalContext().getUserServiceInstance().addHeader(sb.toString());
  }
}
