/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.VisualPage): a page of a visual form.
 */
package so.kernel.client;

public interface VisualPage
{
}
