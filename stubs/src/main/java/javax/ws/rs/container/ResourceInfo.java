// Stand-in for the host's ResourceInfo: only the members this module calls.
package javax.ws.rs.container;

public class ResourceInfo
{
}
