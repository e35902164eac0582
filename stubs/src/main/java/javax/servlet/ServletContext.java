// Stand-in for the host's ServletContext: only the members this module calls.
package javax.servlet;

public class ServletContext
{
}
