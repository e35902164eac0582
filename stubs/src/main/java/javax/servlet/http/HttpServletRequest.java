// Stand-in for the host's HttpServletRequest: only the members this module calls.
package javax.servlet.http;

public class HttpServletRequest
{
}
