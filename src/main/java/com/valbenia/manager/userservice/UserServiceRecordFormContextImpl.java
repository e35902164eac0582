/*
 * Holds an entity selection and a session for record-form services, both fixed at construction and
 * exposed through final getters. Three nested variants bind the selection type: a table-view
 * selection for create, a record selection for default and for duplicate.
 */
package com.valbenia.manager.userservice;

import com.valbenia.service.Session;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.schema.UserServiceRecordFormContext;

/**
 * A base implementation for all the context objects.
 *
 */
public abstract class UserServiceRecordFormContextImpl<S extends EntitySelection>
    implements
      UserServiceRecordFormContext<S>
{
  private final Session session;
  private final S entitySelection;

  /**
   * Stores both values as given with no null check, so the getters return exactly what the caller
   * passed in.
   */
  public UserServiceRecordFormContextImpl(S aSelection, Session aSession)
  {
    this.entitySelection = aSelection;
    this.session = aSession;
  }

  public final Session getSession()
  {
    return this.session;
  }

  public final S getEntitySelection()
  {
    return this.entitySelection;
  }

  /**
   * Context for a create action.
   */
  public static final class ForCreate
      extends
        UserServiceRecordFormContextImpl<TableViewEntitySelection>
      implements
        UserServiceRecordFormContext.ForCreate
  {
    /**
     * Only the type argument and interface differ between the three variants; each constructor
     * just forwards to the base.
     */
    public ForCreate(TableViewEntitySelection aSelection, Session aSession)
    {
      super(aSelection, aSession);
    }
  }

  /**
   * Context for a default action.
   */
  public static final class ForDefault
      extends
        UserServiceRecordFormContextImpl<RecordEntitySelection>
      implements
        UserServiceRecordFormContext.ForDefault
  {
    public ForDefault(RecordEntitySelection aSelection, Session aSession)
    {
      super(aSelection, aSession);
    }
  }


  /**
   * Context for a duplicate action.
   */
  public static final class ForDuplicate
      extends
        UserServiceRecordFormContextImpl<RecordEntitySelection>
      implements
        UserServiceRecordFormContext.ForDuplicate
  {
    /**
     * Duplicate shares the record selection type with default; the two differ only by the
     * interface they implement.
     */
    public ForDuplicate(RecordEntitySelection aSelection, Session aSession)
    {
      super(aSelection, aSession);
    }
  }
}
