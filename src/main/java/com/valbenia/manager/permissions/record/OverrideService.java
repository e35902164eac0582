/*
 * Serves JSON endpoints that read, delete and set record permission overrides, all held in the
 * shared RecordPermissionsOverrideRepository.INSTANCE and keyed by a
 * RecordPermissionsOverrideReference. Retrieve and delete turn a path id into a reference through
 * RecordPermissionsOverrideReferenceHelper, look up the stored rule and answer 404 if either step
 * fails. The POST endpoint builds the reference from the DTO's dataspace, dataset and table path
 * instead. It checks that the dataspace and dataset exist, parses the script against the table's
 * schema node, stores the result and returns the rule id. Every success answer is an OverrideDTO
 * carrying the id and the script.
 */
package com.valbenia.manager.permissions.record;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.dsl.parser.ParserErrorException;
import com.valbenia.permissions.RecordPermissionsAccessRule;
import com.valbenia.permissions.record.RecordPermissionsAccessRuleOverride;
import com.valbenia.permissions.record.RecordPermissionsOverrideReference;
import com.valbenia.permissions.record.RecordPermissionsOverrideReferenceHelper;
import com.valbenia.permissions.record.RecordPermissionsOverrideRepository;
import com.valbenia.rest.annotation.Documentation;
import com.valbenia.rest.internal.AbstractServiceWithSessionContext;
import com.valbenia.schema.SchemaNode;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

/**
 * A REST service to manipulate the {@link RecordPermissionsAccessRule} overrides.
 * <ul>
 * <li>Get the service description : {@link OverrideService#handleServiceDescription()}
 * <li>Override a record permission access rule : {@link OverrideService#override(OverrideDTO)}
 * <li>Retrieve an override by id : {@link OverrideService#retrieve(String)}
 * <li>Remove an override by id : {@link OverrideService#delete(String)}
 * </ul>
 */
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
@Path("/record-permissions-override/v1")
@Documentation("Record Permissions Override service")
public final class OverrideService extends AbstractServiceWithSessionContext {

  // Injected by JAX-RS for each request; it gives the Java method that the current request was
  // routed to.
  @Context
  private ResourceInfo resourceInfo;

  @GET
  @Path("/description")
  @Documentation("Override service description ")
  @Produces({MediaType.TEXT_PLAIN, MediaType.APPLICATION_JSON})
  public String handleServiceDescription() {
    // The method routed here is this handler, so the answer is the text of its own @Documentation
    // annotation, including its trailing space.
    return this.resourceInfo.getResourceMethod().getAnnotation(Documentation.class).value();
  }

  /**
   * Retrieve a {@link RecordPermissionsAccessRuleOverride} from the repository.
   * 
   * @param id the unique id describing the override
   */
  @GET
  @Path("/{id}")
  @Documentation("retrieve a record permissions access rule by id")
  public Response retrieve(@PathParam("id") String id) {
    RecordPermissionsOverrideReference reference = RecordPermissionsOverrideReferenceHelper.toReference(id);
    if (reference == null) {
      // An id that the helper cannot turn into a reference is answered with 404, the same status
      // as a well-formed id that has no stored override.
      throw new WebApplicationException("no reference for id " + id, Status.NOT_FOUND);
    }
    RecordPermissionsOverrideRepository repository = RecordPermissionsOverrideRepository.INSTANCE;
    RecordPermissionsAccessRule rule = repository.get(reference);
    if (rule == null) {
      throw new WebApplicationException("no override for id " + id, Status.NOT_FOUND);
    }
    OverrideDTO override = new OverrideDTO(reference);
    // The DTO constructor leaves id unset, so the response repeats the id taken from the request
    // path.
    override.id = id;
    override.script = rule.getScript();
    return Response.ok().entity(override).build();
  }

  /**
   * Remove a {@link RecordPermissionsAccessRuleOverride} from the repository.
   * 
   * @param id the unique id describing the override
   */
  @DELETE
  @Path("/{id}")
  @Documentation("remove a record permissions access rule by id")
  public Response delete(@PathParam("id") String id) {
    RecordPermissionsOverrideReference reference = RecordPermissionsOverrideReferenceHelper.toReference(id);
    if (reference == null) {
      throw new WebApplicationException("no reference for id " + id, Status.NOT_FOUND);
    }
    RecordPermissionsOverrideRepository repository = RecordPermissionsOverrideRepository.INSTANCE;
    RecordPermissionsAccessRuleOverride rule = repository.get(reference);
    if (rule == null) {
      throw new WebApplicationException("no override for id " + id, Status.NOT_FOUND);
    }
    // Storing null against the reference removes the override. The rule was read before this call,
    // so the response still shows the script that was just deleted.
    repository.set(reference, null);
    OverrideDTO override = new OverrideDTO(reference);
    override.id = id;
    override.script = rule.getScript();
    return Response.ok().entity(override).build();
  }

  /**
   * Override a {@link RecordPermissionsAccessRule} by saving it into the repository.
   * 
   * @param override the object containing the override to set in the repository
   */
  @POST
  @Path("/")
  @Documentation("override a record permissions access rule")
  public Response override(OverrideDTO override) {
    // Builds the reference from three caller-supplied strings; a null result means they could not
    // form a valid reference, which gives 400 rather than 404.
    RecordPermissionsOverrideReference reference = RecordPermissionsOverrideReferenceHelper
        .toReference(override.dataspace, override.dataset, override.tablePath);
    if (reference == null) {
      throw new WebApplicationException("invalid override reference", Status.BAD_REQUEST);
    }
    // Checks that the dataspace and the dataset exist in the current repository before any
    // parsing, so an unknown location fails with 400 and nothing is stored.
    AdaptationHome home = getRepository().lookupHome(reference.getHomeKey());
    if (home == null) {
      throw new WebApplicationException("unknown dataspace " + override.dataspace, Status.BAD_REQUEST);
    }
    Adaptation dataset = home.findAdaptationOrNull(reference.getDatasetReference());
    if (dataset == null) {
      throw new WebApplicationException("unknown dataset " + override.dataset, Status.BAD_REQUEST);
    }
    SchemaNode datasetNode = dataset.getSchemaNode();
    // The table path from the reference is resolved inside the dataset's schema, and the resulting
    // node is what the script is parsed against.
    SchemaNode tableNode = datasetNode.getNode(reference.getTablePath());
    RecordPermissionsOverrideRepository repository = RecordPermissionsOverrideRepository.INSTANCE;
    RecordPermissionsAccessRuleOverride rule;
    try {
      // A null or empty script skips parsing and leaves rule null. The set call below then stores
      // null, which clears the override the same way delete does.
      rule = override.script == null || override.script.isEmpty() ? null
          : repository.createRecordPermissionsAccessRuleOverride(tableNode, override.script,
              reference);
    } catch (ParserErrorException exception) {
      // A script that fails to parse is answered with 500 carrying the parser's message, and the
      // repository is left unchanged.
      throw new WebApplicationException(exception.getMessage(), Status.INTERNAL_SERVER_ERROR);
    }
    repository.set(reference, rule);
    // The id comes from the created rule, so it is null when the script was empty. The request DTO
    // itself is echoed back with this id filled in.
    override.id = rule != null ? rule.getId() : null;
    return Response.ok().entity(override).build();
  }

}
