/*
 * An empty class whose only member is a no-argument constructor.
 */
package fwfm.app.modules.repo;

public class ChapterRepository
{
    public ChapterRepository()
    {
    }
}
