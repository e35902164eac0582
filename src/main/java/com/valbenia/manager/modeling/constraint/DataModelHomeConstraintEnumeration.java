package com.valbenia.manager.modeling.constraint;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.text.Severity;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Enumeration constraint used to fill the list of home key.
 */
public final class DataModelHomeConstraintEnumeration implements ConstraintEnumeration<String>
{

    /**
     * Lists the keys of open, non-technical dataspaces below the reference branch, keeping those
     * where the manager session has read-write access and may create a root dataset. The keys are
     * listed in depth-first order.
     */
    @Override
    public List<String> getValues(ValueContext aContext) throws InvalidSchemaException
    {
        // retrieve publication context from parent
        DataModelPublicationContext publicationContext = (DataModelPublicationContext) aContext
                .getValue(Path.PARENT);

        // retrieve manager session
        SessionImpl session = publicationContext.getParentContext().getManagerContext()
                .getSession();

        // use an accumulate list
        List<String> accu = new ArrayList<String>();

        // get repository
        Repository repository = aContext.getHome().getRepository();

        // The walk starts at the reference branch, so only its descendants are listed.
        DspDataspace reference = (DspDataspace) repository.getReferenceBranch();
        collectHomes(reference, accu, session);

        return accu; // open branches where the session may create a root dataset
    }

    private void collectHomes(DspDataspace aHome, List<String> accu, SessionImpl aSession)
    {
        if (aHome == null)
        {
            return;
        }
        // The children of a technical branch are never visited, so the whole subtree is skipped.
        if (aHome.isTechnicalBranch())
        {
            // skip technical branches
            return;
        }
        // Branches that are not open are left out, but their children are still visited.
        if (aHome.isOpenBranch())
        {
            SessionPermissionsImpl permissionsImpl = aSession.getPermissionsImpl();

            AccessPermission homeAccessPermission = permissionsImpl.getHomeAccessPermission(aHome);
            ActionPermission homeActionPermissionToCreateRootInstance = permissionsImpl
                    .getHomeActionPermissionToCreateRootInstance(aHome);
            // Both permissions are required: read-write access alone is not enough without the
            // right to create a root dataset.
            if (homeAccessPermission.isReadWrite() && homeActionPermissionToCreateRootInstance.isEnabled())
            {
                // The formatted key is stored; HomeKey.parse reads it back in displayOccurrence
                // and checkOccurrence.
                accu.add(aHome.getKey().format());
            }
        }
        // recurse to children
        for (DspDataspace dsp : aHome.getChildren())
        {
            collectHomes(dsp, accu, aSession);
        }
    }

    @Override
    public String displayOccurrence(String keyString, ValueContext aContext, Locale aLocale)
            throws InvalidSchemaException
    {
        // null or empty means no targeted home
        if (keyString == null || keyString.trim().length() == 0)
        {
            return "";
        }
        // find repository from context
        Repository repository = aContext.getHome().getRepository();

        // find home from key
        HomeKey key;
        // A malformed key is shown as typed instead of failing the display.
        try
        {
            key = HomeKey.parse(keyString);
        } catch (IllegalArgumentException ex)
        {
            // format error, display the raw key
            return keyString;
        }

        // find target home if exists
        AdaptationHome currentHome = repository.lookupHome(key);
        if (currentHome != null)
        {
            return currentHome.getLabelOrName(aLocale);
        }

        // lookup did not return any home with provided key
        return keyString;
    }

    /**
     * A blank key is allowed. An unknown home only yields an INFO message, so the value never
     * blocks validation.
     */
    @Override
    public void checkOccurrence(String keyString, ValueContextForValidation aValidationContext)
            throws InvalidSchemaException
    {
        // null or empty means no targeted home
        if (keyString == null || keyString.trim().length() == 0)
        {
            // Whitespace-only keys count as empty.
            return;
        }
        // find repository
        Repository repository = aValidationContext.getHome().getRepository();

        // find home from key
        HomeKey key;
        try
        {
            key = HomeKey.parse(keyString);
        } catch (IllegalArgumentException ex)
        {
            // format error, reported as info on the raw key
            aValidationContext.addMessage(
                    CompilationMessages.get_Repository_Home_Permission_BranchUnknown(Severity.INFO, keyString));
            return;
        }

        // find target home if exists
        AdaptationHome currentHome = repository.lookupHome(key);
        // The message reports a version or a branch depending on the parsed key kind.
        if (currentHome == null)
        {
            // unknown home, reported as info
            aValidationContext.addMessage(key.isVersion()
                    ? CompilationMessages.get_Repository_Home_Permission_VersionUnknown(Severity.INFO, key.format())
                    : CompilationMessages.get_Repository_Home_Permission_BranchUnknown(Severity.INFO, key.format()));
        }
    }

    @Override
    public void setup(ConstraintContext aContext)
    {
        // unused
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext)
            throws InvalidSchemaException
    {
        return null;
    }

}
