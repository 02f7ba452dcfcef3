package br.sg3.lib.m004;

enum EIconesM004 {

    ADICIONAR("/img/m004/IMG_ADICIONAR.png"),
    CONTATOS("/img/m004/IMG_CONTATOS.png"),
    VOIP("/img/m004/IMG_VOIP.png"),
    WEB("/img/m004/IMG_WEB.png");

    private final String path;

    private EIconesM004(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
