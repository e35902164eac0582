// Stand-in for the host's ServletException: only the members this module calls.
package javax.servlet;

public class ServletException extends RuntimeException
{
}
