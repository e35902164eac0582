// Stand-in for the host's HttpServletResponse: only the members this module calls.
package javax.servlet.http;

public class HttpServletResponse
{
}
