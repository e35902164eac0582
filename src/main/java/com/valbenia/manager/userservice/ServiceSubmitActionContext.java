package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.form.FormSubmitActionContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;

import java.util.Locale;

/**
 * Implementation of {@link com.valbenia.ui.form.FormSubmitActionContext}.
 */
public final class ServiceSubmitActionContext implements FormSubmitActionContext
{
  /**
   * The builder supplies the locale, session and link factory for the whole lifetime of this
   * context.
   */
  private final UIBuilder builder;
  private final Adaptation record;
  /**
   * Set only by the redirect setters; getEventOutcome returns null while this is false.
   */
  private boolean isRedirecting;
  private boolean isClosingForm;
  private ServiceKey targetService;
  private AdaptationHome targetDataspace;
  private Adaptation targetDatasetOrRecord;
  private SchemaNode targetNode;

  public ServiceSubmitActionContext(UIBuilder aBuilder, Adaptation aRecord, boolean isClosingForm)
  {
    builder = aBuilder;
    record = aRecord;
    this.isClosingForm = isClosingForm;
  }

  public Locale getLocale()
  {
    return builder.getLocale();
  }

  public Session getSession()
  {
    return builder.getSession();
  }

  /**
   * <p>
   * Returns whether or not this form service will be closed.
   * </p>
   */
  @Override
  public boolean isClosingForm()
  {
    return isClosingForm;
  }

  /**
   * <p>
   * Configures by program whether or not this form post-processor service has to close this form.
   * </p>
   * 
   * @param isClosing
   *          If <tt>true</tt>, this form post-processed service will be closed. Otherwise, it will
   *          remain opened.
   */
  public void setFormToClose(boolean isClosing)
  {
    isClosingForm = isClosing;
  }

  /**
   * <p>
   * Configures by program the service to be redirected once this post-processor terminates.
   * </p>
   * 
   * @param aServiceKey
   *          Key of the service to redirect.
   */
  public void setRedirectToService(ServiceKey aServiceKey)
  {
    // Redirecting always closes the form, and every earlier target is cleared so that a shorter
    // overload never keeps values left by a longer one.
    isRedirecting = true;
    setFormToClose(true);
    targetService = aServiceKey;
    targetDataspace = null;
    targetDatasetOrRecord = null;
    targetNode = null;
  }

  /**
   * <p>
   * Configures by program the service to be redirected once this post-processor terminates.
   * </p>
   * 
   * @param aDataSpace
   *          The data space in which aServiceKey is targeted.
   * @param aServiceKey
   *          Key of the service to redirect.
   */
  public void setRedirectToService(AdaptationHome aDataSpace, ServiceKey aServiceKey)
  {
    // Delegating first resets every target; the dataspace must be assigned after that call, or it
    // would be cleared again.
    this.setRedirectToService(aServiceKey);
    targetDataspace = aDataSpace;
  }

  /**
   * <p>
   * Configures by program the service to be redirected once this post-processor terminates.
   * </p>
   * 
   * @param aDataSetOrRecord
   *          The data set or record in which aServiceKey is targeted.
   * @param aNode
   *          The node of aDatasetOrRecord that has to be the user selection within aServiceKey.
   * @param aServiceKey
   *          Key of the service to redirect.
   */
  public void setRedirectToService(Adaptation aDataSetOrRecord, SchemaNode aNode,
      ServiceKey aServiceKey)
  {
    // The dataspace is taken from the dataset or record itself; aDataSetOrRecord must not be null.
    this.setRedirectToService(aDataSetOrRecord.getHome(), aServiceKey);
    targetDatasetOrRecord = aDataSetOrRecord;
    targetNode = aNode;
  }

  @Override
  public boolean isRedirectingToAService()
  {
    // Tests the service key, not isRedirecting, so a redirect set with a null key reports false
    // here.
    return targetService != null;
  }

  @Override
  public ServiceKey getServiceKeyToRedirect()
  {
    return targetService;
  }

  /**
   * <p>
   * Returns the current record.
   * </p>
   */
  public Adaptation getRecord()
  {
    return record;
  }

  public UserServiceEventOutcome getEventOutcome()
  {
    // Most specific target wins: dataset or record, then dataspace, then the current record.
    if (!isRedirecting)
    {
      return null;
    }
    if (targetDatasetOrRecord != null)
    {
      if (targetDatasetOrRecord.isTableOccurrence())
      {
        return getEventOutcomeForRecord();
      }
      return getEventOutcomeForDataset();
    }
    if (targetDataspace != null)
    {
      return getEventOutcomeForDataspace();
    }
    return getEventOutcomeWithoutSelection();
  }

  private UserServiceEventOutcome getEventOutcomeForRecord()
  {
    // A record target accepts only a table occurrence node; any other node given with a record is
    // rejected.
    if (targetNode != null && !targetNode.isTableOccurrenceNode())
    {
      throw new IllegalArgumentException(
          "The target adaptation is a record but the given node is not a table occurrence node.");
    }
    // With no service key, the outcome is a link to the record rather than a service.
    if (targetService != null)
    {
      return UserServiceNext.nextService(targetService, targetDatasetOrRecord);
    }
    HesLinkFactory linkFactory = builder.getLinkFactory();
    String url = linkFactory.getLink(targetDatasetOrRecord);
    return UserServiceNext.nextURL(url);
  }

  private UserServiceEventOutcome getEventOutcomeForDataset()
  {
    // For a dataset, a node is optional, but when present it must be a table node and not a table
    // occurrence node.
    if (targetNode != null)
    {
      if (targetNode.isTableOccurrenceNode())
      {
        throw new IllegalArgumentException(
            "The target adaptation is a dataset but the given node is a table occurrence node.");
      }
      if (!targetNode.isTableNode())
      {
        throw new IllegalArgumentException(
            "The target adaptation is a dataset but the given node is not a table node.");
      }
    }
    if (targetService != null)
    {
      if (targetNode == null)
      {
        return UserServiceNext.nextService(targetService, targetDatasetOrRecord);
      }
      // The service is opened on the table that the node designates inside the dataset.
      return UserServiceNext.nextService(targetService,
          targetDatasetOrRecord.getTable(targetNode.getPathInAdaptation()));
    }
    HesLinkFactory linkFactory = builder.getLinkFactory();
    String url;
    if (targetNode == null)
    {
      url = linkFactory.getLink(targetDatasetOrRecord);
    }
    else
    {
      url = linkFactory.getLink(targetDatasetOrRecord, targetNode.getPathInAdaptation());
    }
    return UserServiceNext.nextURL(url);
  }

  private UserServiceEventOutcome getEventOutcomeForDataspace()
  {
    if (targetService != null)
    {
      return UserServiceNext.nextService(targetService, targetDataspace);
    }
    // A null key on a dataspace target falls back to the default service.
    return UserServiceNext.nextService(ServiceKey.DEFAULT_SERVICE, targetDataspace);
  }

  private UserServiceEventOutcome getEventOutcomeWithoutSelection()
  {
    if (targetService != null)
    {
      return UserServiceNext.nextService(targetService, getRecord());
    }
    // With no target selection, the service opens on the record held by this form.
    return UserServiceNext.nextService(ServiceKey.DEFAULT_SERVICE, getRecord());
  }

}
