/*
 * Renders a paragraph of links that let the user switch the session locale, and declares the
 * locale code request parameter as one this component prevalidates. doResponse reads the session's
 * current and declared locales and builds a nomenclature labelled in the current locale. It sorts
 * that nomenclature by label and writes one comma-separated link for each other supported locale.
 * preValidate passes the optional locale code parameter to the validation context under the
 * session context's specific-locale path.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.session.UserSession_sessionInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UISubComponent;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class UILocaleSwitcher extends UISubComponent
{
  @Override
  public void doResponse(ManagerContext managerContext, UIBuilder builder)
  {
    UserSession_sessionInfo sessionInfo = builder.getUserSession().getSessionInfo();
    Locale currentLocale = sessionInfo.getLocale();
    List<Locale> locales = sessionInfo.getDeclaredLocales();
    // With no declared locales, or only one, nothing is written, not even the paragraph or its
    // label.
    if(locales == null || locales.size() < 2)
    {
      return;
    }
    
    // Localize
    Nomenclature<Locale> nomenc = new Nomenclature<>();
    for(int i=0; i<locales.size(); i++)
    {
      Locale aLocale = locales.get(i);
      // Labels are in the current locale, e.g. a French locale reads "French" to an English user,
      // and the sort below orders the links by these labels.
      nomenc.addItemValue(aLocale, aLocale.getDisplayName(currentLocale));
    }
    nomenc.sortByLabel();
    
    // Display locale menu
    builder.add("<p>");
    builder.add(ComponentsMessages.get_Locales_Available_Label(_ProductInfo.getProductName(For.UI)));
    int nbLocaleDisplayed = 0;
    Iterator<NomenclatureItem<Locale>> iter = nomenc.getItemsIterator(); 
    while(iter.hasNext())
    {
      NomenclatureItem<Locale> item = iter.next();
      Locale aLocale = item.getValue();
      // The current locale and any locale the VM's localization does not support are skipped.
      if(aLocale.equals(currentLocale) || !VM.getLocalization().supportsLocale(aLocale))
      {
        continue;
      }
      // Because of the skipped locales, the separator depends on the count of links already
      // written, not on the loop position.
      if(nbLocaleDisplayed > 0)
      {
        builder.add(",");
      }
      builder.add(" <a href=\"");
      builder.addRequestLinkEscaped(MainEventNames.switchManagerLocale);
      builder.add("&amp;");
      builder.add(MainParameterNames.localeCode.getName());
      builder.add("=");
      // The parameter value is Locale.toString(), so a country variant such as Brazilian
      // Portuguese is sent as "pt_BR".
      builder.add(aLocale.toString()); // de, en, fr, it, es, etc.
      builder.add("\" title=\"");
      // The tooltip names the locale in its own language, e.g. "français", while the link text
      // uses the current-locale label.
      builder.add(aLocale.getDisplayName(aLocale));
      builder.add("\">");
      builder.add(item.getDefaultLabel());
      builder.add("</a>");
      nbLocaleDisplayed++;
    }
    // The final period is written even when every locale was skipped, leaving only the label and a
    // period.
    builder.add(".");
    builder.add("</p>");
  }
  
  /**
   * Declares that the locale code request parameter is prevalidated by this component.
   */
  @Override
  public boolean isPrevalidating(ParameterName pName)
  {
    return pName==MainParameterNames.localeCode;
  }

  @Override
  public void preValidate(UIBuilder builder, ValidationContext context)
  {
    builder.getValidationContext().preValidate(
        SessionContext.SESSION_CONTEXT_PATH.add(ToolConstants._specificLocalePath),
        builder.getOptionalRequestParameterValue(MainParameterNames.localeCode.getName()));
  }
}
