/*
 * Offers the users allowed to use lineage systems as a choice list, and delegates display and
 * validation of a chosen value to ProfilesConstraintsHelper. getValues reads the lineage data
 * space, its dataset and its profiles table in turn, returning an empty list as soon as any of
 * them is missing. A user profile adds one formatted user reference. A role adds every user the
 * directory reports in that role. A set removes duplicates, so the returned list has no set order.
 */
package com.valbenia.manager.dataservices.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.dataservices.util.wsdl.DataLineage_1_0;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.ProfilesConstraintsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Constraint which allows selection of users declared in "lineage systems".
 * 
 */
public final class LineageSystemsConstraintEnumeration implements ConstraintEnumeration<String>
{

  /**
   * Default constructor
   */
  public LineageSystemsConstraintEnumeration()
  {
    super();
  }

  public List<String> getValues(ValueContext aContext) throws InvalidSchemaException
  {
    // Formatted user references, without duplicates
    final Set<String> userList = new HashSet<>();

    // The lineage data space is looked up in the repository of the current value's home.
    final Repository repository = aContext.getHome().getRepository();

    // Look into lineage data space : if not exists, initialization not done yet
    final AdaptationHome lineageDataSpace = repository.lookupHome(DataLineageHomeSpec.BRANCH);
    if (lineageDataSpace == null)
    {
      // Not exists yet
      return new ArrayList<>();
    }

    final Adaptation lineageDataSet = lineageDataSpace.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE);
    if (lineageDataSet == null)
    {
      return new ArrayList<>();
    }

    // Look into "Lineage_Profiles" table
    final AdaptationTable authorizedProfilesTable = lineageDataSet.getTable(DataLineage_1_0._Lineage_Profiles
      .getPathInSchema());
    if (authorizedProfilesTable == null)
    {
      // No user registered in lineage systems
      return new ArrayList<>();
    }

    // For each declared "profiles"
    final DirectoryHandler directoryHandler = DirectoryHandler.getInstance(repository);
    // The request result is closed in the finally block, whether or not parsing or the directory
    // lookup throws.
    final RequestResult requestResult = authorizedProfilesTable.createRequest().execute();
    try
    {
      Adaptation adaptation;
      // Rows are read until nextAdaptation returns null.
      while ((adaptation = requestResult.nextAdaptation()) != null)
      {
        // Parse profile :
        final Profile profile = Profile.parse(adaptation.getString(DataLineage_1_0._Lineage_Profiles._Profile));
        // For example, rows [user u1, role R holding u1 and u2] yield the set {u1, u2}, which
        // becomes a list of two entries.
        if (profile.isUserReference())
        {
          userList.add(profile.format());
        } else
        {
          // Otherwise it's a role: add all of its users
          final Role role = (Role) profile;
          final List<UserReference> usersInRole = directoryHandler.getUsersInRole(role);
          for (Iterator<UserReference> userIterator = usersInRole.iterator(); userIterator.hasNext();)
          {
            userList.add(userIterator.next().format());
          }
          // Once the built-in everyone role has been expanded, the remaining rows are not read, so
          // users from later rows are not added.
          if (role.isBuiltInEveryone())
          {
            break;
          }
        }
      }
    } finally
    {
      // Close !
      requestResult.close();
    }

    // The set is copied into a new list, so callers get a list they can change without touching
    // the set.
    return new ArrayList<>(userList);
  }

  @Override
  public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException
  {
    // Use standard one
    return ProfilesConstraintsHelper.getLocalizedProfileForConstraintEnumeration(aValue, aContext, aLocale);
  }

  @Override
  public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
  {
    // Use standard one
    ProfilesConstraintsHelper.checkOccurrence(aValue, aValidationContext);
  }

  public void setup(ConstraintContext aContext)
  {
    // Nothing to do
  }

  public String toUserDocumentation(Locale aLocale, ValueContext aContext) throws InvalidSchemaException
  {
    // No information to display to ui
    return null;
  }

}
