/*
 * Builds the HTML label for one entry of a data model's version history. For a DMA branch key, the
 * label is the model's label or name, with a current marker when the model has no current version.
 * For any other key, it is a snapshot or version type word plus the version name, optionally
 * wrapped in a documentation pane that shows the version comment. Both paths add a publications
 * span from displayPublicationsInformation. That helper returns an empty string when the version
 * has no publications.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class DmvUIDataModelVersionsUtils {
	
	public static UIRichComponentAppender getVersionLabel(final DmpModel model, final DmvVersion version, final HomeKey aHomeKey, final boolean displayDocumentationPane, final ManagerContext aManagerContext, final UIBuilder aBuilder) {		
		UIRichComponentAppender richComponentAppender = new UIRichComponentAppender();
		//CASE 1 for the DMA branch
		if (RepositoryConstants.isDMABranch(aHomeKey)) {
			// Text from the model goes through appendSafeHTML, while the fixed span markup goes
			// through appendHTML.
			richComponentAppender.appendSafeHTML(model.getLabelOrName(aBuilder.getLocale()));
			// Any exception while reading the current version is logged, and the label is still
			// returned, just without the current marker.
			try {
				//no version set as current: the branch is labelled as current
				if (model.getCurrentVersionOrNull() == null) {
					richComponentAppender.appendHTML(" <span class=\"" + UICSSCatalog.VALUE_ND + "\">");
					richComponentAppender.appendHTML("(").
						appendHTML(DMAMessages.get_Dma_History_Versions_Version_Current_Label().formatMessage(aBuilder.getLocale())).
						appendHTML(")");
					richComponentAppender.appendHTML("</span>");
				}
			} catch (Exception e) {
				VM.log.kernelError("Error getting associated versions of data model '" + model.getDataModelName().getStringName() + "'", e, aBuilder);
			}
			
			// On the branch path the version may be null, in which case no publications are shown.
			if (version != null) {
				richComponentAppender.appendHTML(displayPublicationsInformation(version, aBuilder));
			}
			return richComponentAppender;
		} 
		
		// case 2: other versions
		HomeKey versionKey = HomeKey.parse(version.getVersionKey());
		
		String versionLabel;
		if (versionKey.isVersion()) {
			versionLabel = aBuilder.getMessageLocalized(DMAMessages.get_DataModel_Type_Snapshot());
		} else { 			
			versionLabel = aBuilder.getMessageLocalized(DMAMessages.get_DataModel_Type_Version());
		}
		String persistedVersionName = version.getVersionName();
		// Fallback for an empty stored name: if the home does not exist, use the formatted key.
		// Otherwise use a localized message built from the home's creation date and time.
		if (StringUtils.isEmpty(persistedVersionName) ) {
			AdaptationHome aHome = aManagerContext.getRepository().lookupHome(aHomeKey);
			if (aHome == null) {
				persistedVersionName = aHomeKey.format();
			} else {
				Date createdTime = aHome.getCreationDate();
				String creationDate = aBuilder.getDisplayPolicy().formatTypeDate(createdTime);
				String creationTime = aBuilder.getDisplayPolicy().formatTypeTime(createdTime);
				persistedVersionName = DMAMessages.get_DataModel_Type_Version_CreationDate(creationDate, creationTime).formatMessage(aBuilder.getLocale());
			}
		}
		// For example, the type word followed by a space and the stored name gives a label such as
		// "<type> <name>".
		versionLabel += " " + persistedVersionName;
		
		if (!displayDocumentationPane) {
			richComponentAppender.appendSafeHTML(versionLabel);
		} else {
			// to display the tooltip
			String comment = version.getComment();
			// The pane's title is the plain label. The comment is HTML-escaped before becoming its
			// description, and is set only when non-empty.
			UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(versionLabel);
			if (!StringUtils.isEmpty(comment)) {
				pane.setDescription(TextUtils.formatToSafeHTML(comment));
			}
			UIFormLabelSpec spec = new UIFormLabelSpec(pane, versionLabel);			
			aManagerContext.getUIPolicy().addLabelFromLabelSpec(spec, aBuilder, richComponentAppender);
		}

		// Publications are always appended before the current marker on this path.
		richComponentAppender.appendHTML(displayPublicationsInformation(version, aBuilder));
		if (version.isCurrentVersion()) {
			richComponentAppender.appendHTML("<span class=\"").appendHTML(UICSSCatalog.VALUE_ND).appendHTML("\">");
			richComponentAppender.appendHTML("(").
				appendHTML(DMAMessages.get_Dma_History_Versions_Version_Current_Label().formatMessage(aBuilder.getLocale())).
				appendHTML(")");
			richComponentAppender.appendHTML("</span>");
		}
		
		return richComponentAppender;
	}
	
	private static String displayPublicationsInformation(final DmvVersion version, final UIBuilder aBuilder) {
		final StringBuilder buffer = new StringBuilder();
		final List<DmvPublication> publicationsOfVersion = version.getPublicationsOfVersion();
		// No publications means an empty string, so no empty span is emitted.
		if (publicationsOfVersion.isEmpty()) {
			return buffer.toString();
		}
		buffer.append("<span class=\"").append(UICSSCatalog.VALUE_ND).append("\">");
		final UserMessage label;
		// The plural label is used when there are two or more publications, and the singular label
		// when there is exactly one.
		if (publicationsOfVersion.size() > 1) {
			label = DMAMessages.get_Dma_History_Publication_Name_Many();
		} else {
			label = DMAMessages.get_Dma_History_Publication_Name_One();
		}
		buffer.append(" (").append(label.formatMessage(aBuilder.getLocale())).append(" : ");
		
		// Each name is HTML-escaped, and a comma separator is added only between names.
		// Publications A and B give " (label : A, B)" inside the span.
		Iterator<DmvPublication> it = publicationsOfVersion.iterator();
		while(it.hasNext()) {
			DmvPublication pub = it.next();
			buffer.append(TextUtils.formatToSafeHTML(pub.getName()));
			
			if (it.hasNext()) {
				buffer.append(", ");
			}
		}		
		buffer.append(")");
		buffer.append("</span>");
		return buffer.toString();
	}
}
