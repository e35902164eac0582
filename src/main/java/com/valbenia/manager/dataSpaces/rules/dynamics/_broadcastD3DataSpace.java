package com.valbenia.manager.dataSpaces.rules.dynamics;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.d3.D3Broadcast;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.master.BroadcastHandlerAbstract;
import com.valbenia.d3.master.MasterRepository;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.VersionKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;
import com.valbenia.service.OperationException;
import com.valbenia.service.extensions.LockSpec;

import java.util.Locale;

/**
 * <p>
 * The rule used to broadcast the selected DataSpace or snapshot through D3.
 * </p>
 */
public final class _broadcastD3DataSpace extends ManagerDynamicRule {

  /**
   * Launches the asynchronous D3 broadcast.
   *
   * @param context
   *          The context
   * @param managerContext
   *          The manager context
   * @return the main state path if the broadcast could not be launched, <code>null</code> otherwise
   */
  @Override
  public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext) {
    final AdaptationHome currentHome = managerContext.getSelectedHome();
    final Locale currentLocale = managerContext.getSession().getLocale();

    // Take the lock if necessary
    LockSpec lockSpec = null;
    boolean isLocked = false;
    // A snapshot is broadcast as-is; only a branch needs locking while a version is taken from it.
    if (currentHome.isBranch()) {
      // Create the spec only for a branch as we only want to lock the branch and not the version
      {
        lockSpec = new LockSpec();
        // The lock still lets children be created and keeps owner privileges, so the lock only
        // freezes content while the version is made.
        lockSpec.setChildBranchCreationAllowed(true);
        lockSpec.setOwnerPrivileges(true);
        lockSpec.setDescription(CoreMessages.get_D3_Permissions_Branch_Lock_Reason());
      }
    }
    VersionKey broadcastVersionKey = null;
    try {
      // Lock only if lockSpec is not null
      if (lockSpec != null) {
        lockSpec.lock(currentHome, managerContext.getSession());
        // Tracked separately so the finally block unlocks only a lock that was actually taken.
        isLocked = true;
      }

      // Prepare the broadcast version
      if (currentHome.isBranch()) {
        broadcastVersionKey = ActionD3DataSpaceHelper.createBroadcastVersion(currentHome, managerContext);
      } else {
        // For a snapshot, the selected home is itself the version to broadcast.
        broadcastVersionKey = (VersionKey) currentHome.getKey();
      }

      // Release the lock
      if (lockSpec != null && isLocked) {
        // Released as soon as the version exists, before the broadcast starts, so the branch is
        // not held during the asynchronous broadcast.
        lockSpec.unlock(currentHome, managerContext.getSession());
        isLocked = false;
      }

      // D3 broadcast
      final MasterRepository masterRepository = D3Repository.getD3Repository().getMasterRepository();
      // The broadcast runs asynchronously; success here only means it was launched.
      final D3Broadcast broadcastHandler = BroadcastHandlerAbstract.forAsynchronousBroadcast(masterRepository,
          managerContext.getSession(), broadcastVersionKey);
      broadcastHandler.broadcast();
      final String currentHomeLabelOrName = managerContext.getDisplayPolicy().getAdaptationHomeLabelOrName(currentHome);
      final UserMessage successMessage;
      if (currentHome.isVersion()) {
        successMessage = UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast_Success_Snapshot(currentHomeLabelOrName);
      } else {
        // Display a success message as the broadcast is launched
        successMessage = UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast_Success_DataSpace(currentHomeLabelOrName);
      }
      context.addInfoMessage(successMessage);

    } catch (Exception ex) {
      // Raise a message as broadcast asynchronous launch has failed
      if (ex instanceof OperationException) {
        final OperationException oEx = (OperationException) ex;
        context.addErrorMessage(UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Expected(oEx
            .getMessageForLocale(currentLocale)));
      } else {
        context.addErrorMessage(UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Unexpected());
      }
      // Any failure, expected or not, is logged and sends the user back to the main state.
      VM.log.d3Error("Unable to broadcast.", ex);

      // Clean up the broadcast version for the next attempt
      if (currentHome.isBranch()) {
        // Only a version created by this rule is deleted; a selected snapshot is never removed.
        ActionD3DataSpaceHelper.deleteBroadcastVersionIfExists(broadcastVersionKey, managerContext);
      }

      return DataSpacesFsmStates.sp_dataSpaces_main;
    } finally {
      // Forcing the release the lock in case of problem
      if (lockSpec != null && isLocked) {
        try {
          lockSpec.unlock(currentHome, managerContext.getSession());
        } catch (OperationException oex) {
          context.addErrorMessage(UiMessages.get_UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Expected(oex
              .getMessageForLocale(currentLocale)));
          VM.log.d3Error("Unable to unlock the broadcast dataspace.", oex);
        }
      }
    }

    // Null keeps the current state after a successful launch.
    return null;
  }
}
