package com.valbenia.manager.core.views;

import com.onwbp.adaptation.CacheResources;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.ui.view.ViewPublicationName;

import java.util.Locale;

/**
 * The constraint for perspective publication name.
 */
public final class ViewsPublicationNameUniquenessConstraint implements Constraint<String>
{

  @Override
  public void checkOccurrence(String aValue,ValueContextForValidation aValidationContext) throws InvalidSchemaException
  {
    // Null and empty names are not checked, so any number of views may have no publication name.
    if(aValue == null)
    {
      return;
    }
    String publicationName = aValue; 
    // no check if the publication name is empty
    if (StringUtils.isEmpty(publicationName))
    {
      return;
    }
    
    // get the key of the current view
    String viewKey = (String)aValidationContext.getValue(ViewsConfigurationContext._viewKey_Path);
    // get the table view factory from the repository cache
    TableViewFactory tableViewFactory = (TableViewFactory)((DspDataspace)aValidationContext.getHome()).getRepository().getFromCacheResourcesOrNull((CacheResources cr) -> cr.getTableViewFactory());
    // check if there is already a view with the same publication name
    TableViewDefinition publishedView = tableViewFactory.findCustomViewFromPublicationName(ViewPublicationName.forName(publicationName));
    // no published view with same publication name, we can go on
    if(publishedView==null)
    {
      return;
    }
    // there is already a published view with this publication name,
    // and it is not the current view
    if(!publishedView.getPerspectiveKey().format().equals(viewKey))
    {
      UserMessageRef message = UiMessages.get_UIViewsConfiguration_PublicationName_Uniqueness_Error();
      message.setSeverity(Severity.ERROR);
      aValidationContext.addMessage(message);
    }
    
    
    
  }

  @Override
  public void setup(ConstraintContext aContext)
  {
    
  }

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
  {
    return null;
  }

  

}
