package oracle.sysman.cloneutils.filefixer;

/**
 * Marks an operation that restores its file from the latest backup; Operation.restore does the
 * work.
 */
class RestorationActor extends Actor
{
} /* class RestorationActor */
