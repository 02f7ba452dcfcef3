package br.sg3.platcomutil.enums;

public enum ETipoContatoTelefone
{
	PERSONALIZADO;
}
