/*
 * Base for panes that turn validation items into client-side message script calls. doResponse
 * hands the builder's validation context to displayPane. displayPane first checks that some item
 * passes the subclass filter isDisplayingItem, then iterates again and builds text for each
 * accepted item. For each non-empty text it emits a script call with the subclass severity.
 * buildItem keeps previousMessage between calls, so consecutive unlabelled items with the same
 * message are shown once.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UISubComponent;

/**
 * A UI sub-component for message pane.
 */
public abstract class UIMessagePane extends UISubComponent
{
  /**
   * Read by subclasses, such as the error pane, to decide whether items attached to a validation
   * node are shown.
   */
  private boolean isDisplayingNodeItem = false;
  /**
   * When true, each script call is prefixed with "parent." so it runs against the enclosing
   * window.
   */
  private boolean isInIFrame = false;
  /**
   * Holds the last message built without a label, and is cleared by any labelled item.
   */
  private String previousMessage;
  
  public void setDisplayingNodeItem(boolean aB)
  {
    this.isDisplayingNodeItem = aB;
  }

  public final boolean isDisplayingNodeItem()
  {
    return this.isDisplayingNodeItem;
  }
  
  public final void setInIFrame(boolean aB)
  {
    this.isInIFrame = aB;
  }

  abstract protected Severity getSeverity();
  
  /**
   * Display a pane with the current validation items.
   * @param aContext 
   * @param builder 
   **/
  protected final void displayPane(ValidationContext aContext, UIBuilder builder)
  {
    if (!hasMessagesToDisplay(aContext))
    {
      return;
    }

    // Each pass opens its own iterator in try-with-resources, so the iterator is closed even if
    // building an item or writing script throws.
    try(ValidationItemsIterator iter = aContext.getValidationItemsIterator())
    {
      while (iter.hasNext())
      {
        ValidationItem item = iter.next();
        if (!isDisplayingItem(item))
        {
          continue;
        }

        String displayedItem = buildItem(item, builder);
        // Empty text, such as a suppressed duplicate message, adds no script call.
        if (StringUtils.isEmpty(displayedItem))
        {
          continue;
        }

        builder.addJS_cr("");
        if(this.isInIFrame)
          builder.addJS("parent.");
        // The emitted call takes the form addMessage("text", "severity"), and the text goes
        // through formatMessage first, so double quotes in it cannot end the string literal.
        builder.addJS("EBX_UserMessageManager.addMessage(\"").addJS(formatMessage(displayedItem)).addJS("\", \"").addJS(getSeverity().toParsableString()).addJS("\");");
      }
    }
  }
  
  public static String formatMessage(String aMessageSt)
  {
    //Format Message
    String text = TextUtils.formatWithHtmlLineSeparator(TextUtils.escapeSingleQuote(TextUtils.replaceDoubleQuoteBySingleQuote(aMessageSt)));
    // The message has double quotes replaced by single quotes, single quotes escaped and line
    // separators formatted; escaped br tags in three spellings are then restored. In the
    // replacement, "\\>" yields a literal '>', so "a&lt;br/&gt;b" becomes "a<br/>b".
    text = text.replaceAll("&lt;br /&gt;", "<br/\\>");
    text = text.replaceAll("&lt;br/&gt;", "<br/\\>");
    text = text.replaceAll("&lt;br&gt;", "<br/\\>");
    
    return text;
  }

  /**
   * Test for having an item.
   *
   * @return true if the iterator has items to display, false otherwise.
   **/
  protected final boolean hasMessagesToDisplay(ValidationContext aContext)
  {
    // Returns at the first accepted item, so displayPane writes nothing when no item qualifies.
    try(ValidationItemsIterator iter = aContext.getValidationItemsIterator())
    {
      while (iter.hasNext())
      {
        ValidationItem item = iter.next();
        if (isDisplayingItem(item))
        {
          return true;
        }
      }
      return false;
    }
  }

  abstract protected boolean isDisplayingItem(ValidationItem item);

  protected final String buildItem(ValidationItem item, UIBuilder builder)
  {
    StringBuilder ret = new StringBuilder();

    String itemLabel = getItemLabel(item, builder);
    // A null or whitespace-only label counts as absent, e.g. " " falls through to the unlabelled
    // branch.
    if (itemLabel != null && itemLabel.trim().length() > 0)
    {
      ret.append(itemLabel);
      if (item.hasMessage())
      {
        // Labelled items read "label: message", e.g. "Name: value required".
        ret.append(": ").append(getMessageString(item, builder));
      }
      previousMessage = null ;
    }
    else if (item.hasMessage())
    {
      // do not duplicate message if same as previous one and no label displayed
      String newMessage = getMessageString(item, builder) ;
      // The comparison ignores case and previousMessage may be null, so the first unlabelled
      // message is kept, and "Missing" followed by "missing" is shown once.
      if(!newMessage.equalsIgnoreCase(previousMessage))
        ret.append(newMessage);
      // Updated even when the message was suppressed.
      previousMessage = newMessage ;
    }
    return ret.toString();
  }

  @Override
  public final void doResponse(ManagerContext managerContext, UIBuilder builder)
  {
    displayPane(builder.getValidationContext(), builder);
  }

  private String getItemLabel(ValidationItem item, UIBuilder builder)
  {
    ValueWrapper vw = item.getValidationNode();
    if (vw == null)
    {
      return null;
    }
    return builder.getDisplayPolicy().getSchemaNodeLabelOrName(vw.getTNode());
  }

  private String getMessageString(ValidationItem item, UIBuilder builder)
  {
    // Localized with inner-HTML escaping, so markup in the message arrives escaped, and a null
    // result becomes "".
    String messageString = builder.getMessageLocalized(item.getMessage(), ValueToHTMLEscaping.INNER_HTML);
    if (messageString == null)
    {
      return "";
    }

    String htmlBR = "&lt;br&gt;";
    // Only the exact "&lt;br&gt;" spelling is unescaped here, while other br spellings are left
    // for formatMessage.
    if (messageString.indexOf(htmlBR) < 0)
    {
      return messageString;
    }

    StringBuilder messageBuffer = new StringBuilder();
    // Each escaped "&lt;br&gt;" is turned into a real "<br>", e.g. "a&lt;br&gt;b" becomes
    // "a<br>b".
    while (messageString.indexOf(htmlBR) > -1)
    {
      messageBuffer.append(messageString.substring(0, messageString.indexOf(htmlBR)));
      messageBuffer.append("<br>");
      messageString = messageString.substring(messageString.indexOf(htmlBR) + htmlBR.length());
    }
    messageBuffer.append(messageString);
    return messageBuffer.toString();
  }
  
}
