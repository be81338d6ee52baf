// Stand-in for BBS's BodyPart: a form held by another.
package mchorse.bbs_mod.forms.forms;

public record BodyPart(Form getForm) {
}
