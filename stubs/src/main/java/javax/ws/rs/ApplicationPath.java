// Stand-in for the host's ApplicationPath: only the members this module calls.
package javax.ws.rs;

public class ApplicationPath
{
}
