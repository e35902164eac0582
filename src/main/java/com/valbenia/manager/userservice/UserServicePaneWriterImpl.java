/*
 * Writer passed to user-service panes: addPane builds a fresh pane context over the same request
 * context and lets the pane write through this writer. Submit buttons and tabbed panes it creates
 * are tied to the user service instance, each button through a callback registered on that
 * instance. The writer holds a current object key, and setCurrentObject must be called before
 * normalizePath, which resolves paths relative to that object's path and otherwise throws
 * PathAccessException.
 */
package com.valbenia.manager.userservice;

import com.onwbp.base.repository.PathUtils;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceTabbedPane;
import com.valbenia.userservice.internal.SubmitButtonSpec;

final class UserServicePaneWriterImpl<S extends EntitySelection>
    extends
      UserServiceWriterCommonImpl<S>
    implements
      UserServicePaneWriter
{
  /**
   * Starts null, so path normalization fails until an object is set; panes added through this
   * writer share the key, since addPane passes this same writer to each of them.
   */
  private ObjectKey currentObjectKey = null;

  UserServicePaneWriterImpl(UserServiceRequestInternalContext<S> aRequest)
  {
    super(aRequest);
  }

  @Override
  public void addPane(UserServicePane aPane)
  {
    UserServicePaneContext context = new UserServicePaneContextImpl<>(this.getRequestInternalContext());
    aPane.writePane(context, this);
  }

  public UIButtonSpecSubmit newSubmitButton(String aLabel,
      UserServiceEvent aCallback)
  {
    return this.newSubmitButton(UserMessage.createInfo(aLabel), aCallback);
  }

  public UIButtonSpecSubmit newSubmitButton(UserMessage aLabel,
      UserServiceEvent aCallback)
  {
    // The callback is registered on the user service instance, and the button carries the value
    // registerEvent returns, so a submit reaches the callback through that instance.
    return new SubmitButtonSpec(aLabel, this.getUserServiceInstance().registerEvent(aCallback));
  }

  @Override
  public void setCurrentObject(ObjectKey anObjectKey)
  {
    this.currentObjectKey = anObjectKey;
  }

  @Override
  public ObjectKey getCurrentObjectKey()
  {
    return this.currentObjectKey;
  }

  public UserServiceTabbedPane newTabbedPane()
  {
    return this.newTabbedPane(null);
  }

  public UserServiceTabbedPane newTabbedPane(String anId)
  {
    return new UserServiceTabbedPaneImpl(anId, this.getUserServiceInstance(), this.getBuilder());
  }

  public String getPreviousTabSelected(String aTabbedPaneId)
  {
    return this.getUserServiceInstance().getSettings().getLastTabSelected(aTabbedPaneId);
  }

  @Override
  public Path normalizePath(Path aPath)
  {
    return PathUtils.getNormalizedPath(this.getCurrentObjectPath(), aPath);
  }

  private Path getCurrentObjectPath()
  {
    if (this.currentObjectKey == null)
    {
      throw new PathAccessException("Current object is not set");
    }
    return this.getUserServiceInstance().getObjectPathNotNull(this.currentObjectKey);
  }

}
