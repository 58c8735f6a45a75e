package mutil.base;

/**
 * In a model einer Sort gibt es zumindest Duplikate eines Elementes, was nicht sein darf.
 */
public class DuplicateElementsInModelSort extends Exception {

}
