// Stand-in for the host's ServletOutputStream: only the members this module calls.
package javax.servlet;

public class ServletOutputStream
{
}
