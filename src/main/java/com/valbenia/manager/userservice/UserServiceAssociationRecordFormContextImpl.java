/*
 * Holds the entity selection and session given to a form context for records of an association.
 * The generic base stores both values in final fields and exposes them through final getters. Its
 * three nested subclasses only fix the selection type for each case: an association selection for
 * creation, and an association record selection for the default form and for duplication.
 */
package com.valbenia.manager.userservice;

import com.valbenia.service.Session;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.valbenia.ui.selection.AssociationTableEntitySelection;
import com.valbenia.userservice.schema.UserServiceAssociationRecordFormContext;

/**
 * Implements the different interfaces of {@link UserServiceAssociationRecordFormContext}.
 */
public abstract class UserServiceAssociationRecordFormContextImpl<S extends AssociationTableEntitySelection>
    implements UserServiceAssociationRecordFormContext<S>
{
  private final Session session;
  private final S entitySelection;

  public UserServiceAssociationRecordFormContextImpl(S aSelection, Session aSession)
  {
    entitySelection = aSelection;
    session = aSession;
  }

  public final Session getSession()
  {
    return session;
  }

  public final S getEntitySelection()
  {
    return entitySelection;
  }

  /**
   * The subclasses add no state or behaviour; each one only ties a selection type to the matching
   * context interface.
   */
  public static final class ForCreate extends UserServiceAssociationRecordFormContextImpl<AssociationEntitySelection> implements
      UserServiceAssociationRecordFormContext.ForCreate
  {
    public ForCreate(AssociationEntitySelection aSelection, Session aSession)
    {
      super(aSelection, aSession);
    }
  }

  public static final class ForDefault extends UserServiceAssociationRecordFormContextImpl<AssociationRecordEntitySelection> implements
      UserServiceAssociationRecordFormContext.ForDefault
  {
    public ForDefault(AssociationRecordEntitySelection aSelection, Session aSession)
    {
      super(aSelection, aSession);
    }
  }

  public static final class ForDuplicate extends UserServiceAssociationRecordFormContextImpl<AssociationRecordEntitySelection> implements
      UserServiceAssociationRecordFormContext.ForDuplicate
  {
    public ForDuplicate(AssociationRecordEntitySelection aSelection, Session aSession)
    {
      super(aSelection, aSession);
    }
  }
}
