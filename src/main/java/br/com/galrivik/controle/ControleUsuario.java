/*
 * Backs the work on Usuario records. It searches users by filter, saves the edited user, and lists
 * cities, states, Funcionario and Cargo entries from their repositories. It also manages the
 * RotaVendedor links of the user in usuarioEdicao. buscarRota opens a route picker, saves a link
 * for the first chosen route and appends it to listRotaVendedor. buscarRotasVendedor reloads that
 * list from the repository. Other methods recompute a user's credit as the sum of its
 * CreditoUsuario values, and block a user and confirm this in a dialog. Several of these methods
 * read usuarioEdicao, so it is set before the route calls.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.CreditoUsuario;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.RotaVendedor;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Cargos;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.CreditoUsuarios;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Funcionarios;
import br.com.galrivik.repository.RotasVendedores;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.filter.CreditoUsuarioFilter;
import br.com.galrivik.repository.filter.UsuarioFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.BuscaRota;

import java.util.ArrayList;
import java.util.List;

public class ControleUsuario 
{

    /**
     * Used by salvar, by buscarRotasVendedor as the query key, and by buscarRota as the user of
     * each new link.
     */
    private Usuario usuarioEdicao;
    private Usuarios usuarios;
    private List<Usuario> usuarioList;
    private UsuarioFilter usuarioFilter;
    private Cidades cidades; 
    private Estados estados;
    private CreditoUsuarios creditoUsuarios;
    private Funcionarios funcionarios;
    private Cargos cargos;    
    private RotasVendedores rotasVendedores;
    /**
     * Starts empty and non-null. buscarRota appends to it in place, while buscarRotasVendedor
     * replaces it with a fresh query result.
     */
    private List<RotaVendedor> listRotaVendedor;
    
    public ControleUsuario() 
    {
        inicirVariaveis();
    }

    private void inicirVariaveis() 
    {
        
        usuarioList = new ArrayList();
        usuarioFilter = new UsuarioFilter();
        usuarios = new Usuarios();
        cidades = new Cidades();
        estados = new Estados();
        creditoUsuarios = new CreditoUsuarios();
        funcionarios = new Funcionarios();
        cargos = new Cargos();
        rotasVendedores = new RotasVendedores();
        listRotaVendedor = new ArrayList<>();
   
    }
    
    public List<Cidade> buscarTodasCidades() 
    {
        return cidades.todas();
    }
    
    public List<Estado> buscarTodosEstados() 
    {
        return estados.todos();
    }
    
    public void localizar() 
    {
        usuarioList = buscarUsuario(usuarioFilter);
    }
    
    public void salvar() {
        
        usuarioEdicao = usuarios.guardar(usuarioEdicao);
        
    }

    public List<Usuario> buscarUsuario(UsuarioFilter filtro) 
    {
        
        return usuarios.filtrados(filtro);
        
    }
    
    public List<Usuario> getUsuarioList() {
        return usuarioList;
    }

    public void setUsuarioList(List<Usuario> usuarioList) {
        this.usuarioList = usuarioList;
    }

    public UsuarioFilter getUsuarioFilter() {
        return usuarioFilter;
    }

    public void setUsuarioFilter(UsuarioFilter usuarioFilter) {
        this.usuarioFilter = usuarioFilter;
    }

    public Usuario getUsuarioEdicao() {
        return usuarioEdicao;
    }

    public void setUsuarioEdicao(Usuario usuarioEdicao) {
        this.usuarioEdicao = usuarioEdicao;
    }
    
    public List<Funcionario> buscarTodosFuncionarios() {
        return funcionarios.buscarFuncionarios();
    }
    
    public List<Cargo> buscarTodosCargos() {
        return cargos.buscarCargos();
    }

    public List<RotaVendedor> getListRotaVendedor() {
        return listRotaVendedor;
    }

    public void setListRotaVendedor(List<RotaVendedor> listRotaVendedor) {
        this.listRotaVendedor = listRotaVendedor;
    }

    public void buscarRotasVendedor() {
        // Replaces the cached list with what the repository returns for the current usuarioEdicao,
        // dropping any entries added locally.
        listRotaVendedor = rotasVendedores.porUsuario(usuarioEdicao);
    }
    
    public void excluirRotaUsuario(RotaVendedor rotaVendedor) {
        rotasVendedores.remover(rotaVendedor);
        // Reloads after removing, so the list no longer shows the removed link.
        buscarRotasVendedor();
    }
    
    public boolean buscarRota() {
        
        // The dialog is made modal before setVisible, so setVisible returns only once it is
        // closed, and the selection read next is final.
        BuscaRota buscarRota = new BuscaRota(null, null, false);
        buscarRota.setModal(true);
        buscarRota.setLocationRelativeTo(null);
        buscarRota.setVisible(true);

        // Only the first selected route is used. With an empty selection rotaImportada is null and
        // the method returns false without saving.
        Rota rotaImportada = buscarRota.getRotasSelecionado().isEmpty() ? null : buscarRota.getRotasSelecionado().get(0);

        if (rotaImportada != null) {
            
            RotaVendedor rotaVendedor = new RotaVendedor();
            // The new link carries the logged-in company, the chosen route and the user now in
            // usuarioEdicao.
            rotaVendedor.setEmpresa(Logado.getEmpresa());
            rotaVendedor.setRota(rotaImportada);
            rotaVendedor.setUsuario(usuarioEdicao);
            
            // The object returned by guardarSilencioso is what gets appended, so the list holds
            // the saved instance and not the unsaved one.
            rotaVendedor = rotasVendedores.guardarSilencioso(rotaVendedor);
            listRotaVendedor.add(rotaVendedor);
            
            return true;
            
        } else {
            return false;
        }
        
    }
    
    public void excluirItemRotaVendedor(RotaVendedor rotaVendedor) {
        // Unlike excluirRotaUsuario this does not reload, so listRotaVendedor still holds the
        // removed entry until buscarRotasVendedor runs.
        rotasVendedores.remover(rotaVendedor);
    }
        
    public void atualizarTotalCreditoUsuario(Usuario usuario) {
        
        // The total starts at 0.0, so a user with no credit records ends with credit 0.0. For
        // example, values 50.0 and -20.0 give 30.0.
        Double total = 0.0;

        CreditoUsuarioFilter filter = new CreditoUsuarioFilter();

        filter.setUsuario(usuario);

        List<CreditoUsuario> list = creditoUsuarios.filtrados(filter);

        // A null result leaves the user's credit and saved state untouched, while an empty list
        // still saves a total of 0.0.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                total = total + list.get(i).getValor();
            }

            // The credit is overwritten with the full sum and not added to, so repeated calls give
            // the same value.
            usuario.setCredito(total);

            usuarios.guardar(usuario);

        }

    }

    public void bloquer(Usuario u) {
        // Blocking only clears the active flag. The user is saved with guardarSilencioso, and the
        // dialog appears only if that call returns normally.
        u.setAtivo(false);
        usuarios.guardarSilencioso(u);
        
        AlertaConfirmacao atencao = new AlertaConfirmacao();
        atencao.setTpMensagem("Usuario Bloquado com sucesso!");
        atencao.setModal(true);
        atencao.setLocationRelativeTo(null);
        atencao.setVisible(true);
    }
    
}
