/*
 * Checks the order in which ViewsHelper lists custom-view groups, the handler classes of three
 * views-configuration tree events, and that a private label-section method opens and closes one
 * form row. Groups, labels, the view factory, the session and the writer are anonymous subclasses
 * that answer fixed values. Private members of the configuration classes are reached through
 * reflection.
 */
package com.valbenia.manager.core.uicomponent.views;

import static com.valbenia.manager.StartDefinitions.handler;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelForLocale;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.manager.core.views.ViewsHelper;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0._Preferences_TableViewsGroup;

/**
 * The views menu (groups of custom views) and the views configuration trees.
 */
class ViewsMenuTest
{
	@Test
	void viewGroupsAreListedByTheirLabelInTheSessionLocale()
	{
		// "zeta" and "alpha" share the label "Alpha", "beta" has no label at all, and "gamma" has
		// an empty label.
		List<Adaptation> groups = List.of(group("zeta", label("Alpha")), group("alpha", label("Alpha")), group("beta", null), group("gamma", label("")));
		TableViewFactory factory = new TableViewFactory(null)
		{
			@Override
			public List<Adaptation> getAllCustomViewGroupsForDataSet(Adaptation aDataSet)
			{
				return groups;
			}
		};
		SessionImpl session = new SessionImpl()
		{
			@Override
			public Locale getLocale()
			{
				return Locale.FRENCH;
			}
		};
		// The group names come back as the map's keys. The two groups labelled "Alpha" come first,
		// with "alpha" before "zeta", and the unlabelled "beta" and empty-labelled "gamma" follow
		// in that order.
		assertEquals(List.of("alpha", "zeta", "beta", "gamma"), List.copyOf(ViewsHelper.getGroupsForDataSet(null, session, factory).keySet()));
	}

	@Test
	void viewsConfigurationTreesAreServedByTheirHandlers() throws Exception
	{
		assertEquals(YUIHierarchyDimensionTreeExpander.class, handler(MainEventNames.viewsConfiguration_dimensionTree_expand));
		assertEquals(UITabularViewColumnConfigurationTree_Expand.class, handler(MainEventNames.tabularView_columnConfiguration_expand));
		assertEquals(UITabularViewColumnConfigurationTree_SelectNode.class, handler(MainEventNames.tabularView_columnConfiguration_node_select));
	}

	@Test
	void aLocaleLabelRowIsClosedForALevelThatIsNoEnumerationTable() throws Exception
	{
		DimensionLevel level = new DimensionLevel();
		ViewsConfigurationContext context = new ViewsConfigurationContext(null);
		UIHriDimensionLevelConfigurationSpec levelConfiguration = new UIHriDimensionLevelConfigurationSpec();
		// The level gets a label expression for French only.
		levelConfiguration.setLevelLabelExpressionForLocale("${./name}", Locale.FRENCH);
		// The configuration is put straight into the context's private map, keyed by the level's
		// reference, so the method below finds it for this level.
		Field levels = ViewsConfigurationContext.class.getDeclaredField("hierarchyLevelsConf");
		levels.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<String, UIHriDimensionLevelConfigurationSpec> levelsConf = (Map<String, UIHriDimensionLevelConfigurationSpec>) levels.get(context);
		levelsConf.put(level.getReference(), levelConfiguration);
		List<String> rows = new ArrayList<>();
		// Records only the opening and closing of form rows; added text is ignored.
		UIComponentWriter writer = new UIComponentWriter()
		{
			@Override
			public UIComponentWriter add(String aText)
			{
				return this;
			}

			@Override
			public void startFormRow(UIFormLabelSpec aLabel)
			{
				rows.add("start");
			}

			@Override
			public void endFormRow()
			{
				rows.add("end");
			}
		};
		// The builder's locale is English, unlike the French locale passed to the section.
		UIBuilder builder = new UIBuilder(null)
		{
			@Override
			public Locale getLocale()
			{
				return Locale.ENGLISH;
			}
		};
		Method section = UIViewsConfigurationAdvancedPropertiesMultiTable.class.getDeclaredMethod("addLabelConfigurationSectionForLocale",
			Locale.class, DimensionLevel.class, ViewsConfigurationContext.class, UIComponentWriter.class, UIBuilder.class);
		section.setAccessible(true);
		section.invoke(new UIViewsConfigurationAdvancedPropertiesMultiTable(new ManagerContext()), Locale.FRENCH, level, context, writer, builder);
		// Exactly one row is opened and then closed, so the section writes no second row and no
		// row is left open.
		assertEquals(List.of("start", "end"), rows);
	}

	/**
	 * Returns the same text for every locale asked for.
	 */
	private static Label label(String text)
	{
		return new Label()
		{
			@Override
			public LabelForLocale getPreferredLocalizedDocumentation(Locale aLocale)
			{
				return new LabelForLocale()
				{
					@Override
					public String getLabel()
					{
						return text;
					}
				};
			}
		};
	}

	private static Adaptation group(String name, Label groupLabel)
	{
		return new Adaptation()
		{
			@Override
			public Object get(Path path)
			{
				// Answers the name for the name path and the label for every other path.
				return _Preferences_TableViewsGroup._Name.equals(path) ? name : groupLabel;
			}
		};
	}
}
