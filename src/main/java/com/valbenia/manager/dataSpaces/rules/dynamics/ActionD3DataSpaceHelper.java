package com.valbenia.manager.dataSpaces.rules.dynamics;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.SchemaTypeNameToDisplay;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;

import java.util.Date;
import java.util.Locale;

/**
 * {@link ActionD3DataSpaceHelper} is the helper class that provides methods to D3 broadcast:
 * <ul>
 * <li>Create a broadcast version</li>
 * <li>Delete a broadcast version if the broadcast fails</li>
 * </ul>
 *
 */
final class ActionD3DataSpaceHelper {

  /**
   * Create a broadcast version : a dataspace version to broadcast changes through the D3 mechanism.
   *
   * @param currentBranch
   *          The branch to be broadcasted
   * @param managerContext
   *          The manager context
   * @return the newly created version key, if created successfully
   * @throws OperationException
   *           Unable to create the dataspace version.
   */
  protected static VersionKey createBroadcastVersion(AdaptationHome currentBranch, ManagerContext managerContext)
      throws OperationException {
    // Versions cannot be snapshotted again, so only branches are accepted here.
    if (!currentBranch.isBranch()) {
      throw new IllegalArgumentException("Should be a branch.");
    }
    /* Formatted date */
    Date currentDate = new Date();
    // The version name is the current timestamp in XML date-time form, so two calls within the
    // same formatted instant would produce the same key.
    final VersionKey versionKey = HomeKey.forVersionName(XsFormats.SINGLETON.formatDateTime(currentDate));
    final UserMessageString userMessageString = new UserMessageString();
    // One label is built per configured locale so the version shows a localized, locale-formatted
    // date in every UI language.
    for (Locale currentLocale : VM.getLocalization().getLocales()) {
      final DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(currentLocale);
      userMessageString
          .setString(currentLocale,
              displayPolicy.formatUserMessage(CoreMessages.get_D3_Version_Label(new SchemaTypeNameToDisplay(currentDate,
                  SchemaTypeName.XS_DATETIME))));
    }
    final Repository repository = currentBranch.getRepository();
    // The version is created from the branch as it is now, with the session user as owner.
    repository.createHome(currentBranch, versionKey, managerContext.getSession().getUserReference(), managerContext.getSession(),
        userMessageString, CoreMessages.get_D3_Version_Description());
    return versionKey;
  }

  /**
   * Delete the broadcast version, if it exists, after a broadcast failure.
   *
   * @param versionKey
   *          The version key
   * @param managerContext
   *          The manager context
   */
  protected static void deleteBroadcastVersionIfExists(VersionKey versionKey, ManagerContext managerContext) {
    // Null means creation never ran or failed before a key existed, so there is nothing to delete.
    if (versionKey == null) {
      return;
    }
    final Repository repository = managerContext.getRepository();
    final AdaptationHome version = repository.lookupHome(versionKey);
    // The key may have been computed without the version being created; that case is silently
    // ignored.
    if (version == null) {
      return;
    }
    try {
      // The version is closed before it is deleted.
      repository.closeHome(version, managerContext.getSession());
      repository.deleteHome(version, managerContext.getSession());
    } catch (OperationException ex) {
      // A failed cleanup is logged only and never rethrown, so it cannot hide the original
      // broadcast failure.
      VM.log.d3Error("Cannot delete broadcast version after broadcast failure for key [" + versionKey.getName() + "].", ex);
    }
  }

}
