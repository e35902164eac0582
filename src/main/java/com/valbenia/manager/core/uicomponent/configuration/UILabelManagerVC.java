/*
 * Writes a field's schema label, or its name when no label is defined, through the rich appender.
 * The output is a label element pointing at an input when the component is a UILabel that has a
 * bound input id and no sub-node link, and a span otherwise. An optional id and any additional
 * HTML attributes are added before the text.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.onwbp.core.ui.component.UILabel;
import com.onwbp.core.ui.configuration.UILabelDefaultVC;


public final class UILabelManagerVC extends UILabelDefaultVC {


  @Override
  public final void doResponse( UIComponent component, UIBuilder builder, UIRichComponentAppender richAppender )
  {
    // The cast requires the component to be a UIComponentOnOneAspect; any other type raises
    // ClassCastException here.
    doResponse((UIComponentOnOneAspect)component, builder, richAppender);
  }


  private final void doResponse( UIComponentOnOneAspect component, UIBuilder builder, UIRichComponentAppender richAppender )
  {
    String label = builder.getDisplayPolicy().getSchemaNodeLabelOrName( component.getAssociatedTNode() );

    String boundInputId = null;
    String id = null;
    
    
    if (UILabel.class.isInstance( component ))
    {
      UILabel label2 = (UILabel)component;
      
      if( !StringUtils.isEmpty( label2.getBoundInputId() ) )
      {
        // When a sub-node link is set, the bound input id is ignored and the output falls back to
        // a span.
        if (StringUtils.isEmpty(label2.getSubNodeLink()))
        {
          boundInputId = label2.getBoundInputId();
        }
      }

      if( !StringUtils.isEmpty( label2.getId() ) )
      {
        id = label2.getId();
      }
    }
    if (boundInputId != null)
    {
      richAppender.appendHTML( "<label" ); 
      richAppender.appendHTML( " for=\"" ).appendHTML(boundInputId).appendHTML("\"" );
    }
    else
    {
      richAppender.appendHTML( "<span" );
    }
    
    if (id != null)
    {
      richAppender.appendHTML( " id=\"" ).appendHTML(id).appendHTML("\"" );
    }

    if( component.hasAdditionalHTMLAttributes() )
    {
      richAppender.appendHTML(getAdditionalHTMLAttributes(component, builder));
    }

    richAppender.appendHTML( ">" );

    richAppender.appendHTML(label); 

    // The closing tag is chosen by the same boundInputId test as the opening tag, so the two
    // always match.
    if (boundInputId != null)
    {
      richAppender.appendHTML( "</label>" );
    }
    else
    {
      richAppender.appendHTML( "</span>" );
    }
  }
}
