// Stand-in for the host's MediaType: only the members this module calls.
package javax.ws.rs.core;

public class MediaType
{
}
